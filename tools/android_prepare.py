#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (pom.xml, exec-maven-plugin), from the project root.

Maven has copied the AARs to target/aar (test-only ones to target/aar-test). This script:
  1. unpacks each AAR to target/aar/<name>/ (fixing two Instabug 9.1.4 resource lines aapt 1 rejects, and
     rewriting material-dialogs' support-library references to androidx with jetifier, tools/Jetify.java, and
     the support-library view names in its list layouts);
  2. runs Debian's aapt over src/main/res + every AAR's res/: R classes -> target/generated-sources/r
     (app package plus --extra-packages for com.valvodor.remote, com.weldaza.remote and each library whose
     code reads its own R), resources -> target/resources.ap_;
  3. unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
Usage: android_prepare.py --jetifier-classpath CP [--manifest M] [--res DIR] [--assets DIR]
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.valvodor.switchbot'
APP_EXTRA_PACKAGES = ['com.valvodor.remote', 'com.weldaza.remote']
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
JETIFY = {'com.afollestad.material-dialogs.core'}  # AARs (file name prefix) built on android.support.*

# aapt 1 rejects two lines of Instabug 9.1.4 (aapt 2 accepts them): (AAR prefix, res file, old, new)
RES_FIXES = [
    ('com.instabug.library.instabug-core', 'values-fi/values-fi.xml',
     re.compile(r'<string name="instabug_str_bugreport_file_size_limit_warning_message"(?! formatted)'),
     '<string name="instabug_str_bugreport_file_size_limit_warning_message" formatted="false"'),
    ('com.instabug.library.instabug-bug', 'layout/ib_bug_repro_steps_item.xml',
     re.compile(r'@id/ib_bug_repro_step_delete'), '@+id/ib_bug_repro_step_delete'),
] + [  # material-dialogs' list layouts name support-library views (Jetify rewrites only its classes)
    ('com.afollestad.material-dialogs.core', 'layout%s/md_%s.xml' % (d, f), re.compile(r'android\.support\.v7\.widget\.' + v), p + v)
    for d, f, v, p in (('', 'dialog_list', 'RecyclerView', 'androidx.recyclerview.widget.'),
                       ('', 'dialog_list_check', 'RecyclerView', 'androidx.recyclerview.widget.'))
    + tuple((d, 'listitem_' + f, v, 'androidx.appcompat.widget.') for d in ('', '-ldrtl-v17')
            for f, v in (('singlechoice', 'AppCompatRadioButton'), ('multichoice', 'AppCompatCheckBox')))]


def log(msg):
    print('[android_prepare] ' + msg, flush=True)


def run(cmd, quiet):
    """Runs cmd; prints its output except lines quiet() accepts (all of it when cmd fails)."""
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    lines = p.stdout.splitlines()
    shown = lines if p.returncode else [l for l in lines if not quiet(l)]
    if shown:
        print('\n'.join(shown), flush=True)
    if p.returncode:
        sys.exit('failed (exit %d): %s' % (p.returncode, ' '.join(cmd)))


def unpack(aar, dest):
    """Unpacks aar into dest unless dest is already newer than aar."""
    stamp = os.path.join(dest, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return False
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    open(stamp, 'w').close()
    return True


def manifest_package(m):
    if not os.path.exists(m):
        return None
    found = re.search(r'<manifest[^>]*?\bpackage\s*=\s*"([^"]+)"', open(m, encoding='utf-8').read(), re.S)
    return found.group(1) if found else None


def reads_own_r(jar, pkg):
    """True when classes in jar refer to pkg.R (e.g. androidx/appcompat/R$styleable)."""
    needle = (pkg.replace('.', '/') + '/R$').encode()
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('.class') and needle in z.read(n):
                return True
    return False


def jars_of(d):
    jars = [os.path.join(d, 'classes.jar')]
    libs = os.path.join(d, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, f) for f in sorted(os.listdir(libs)) if f.endswith('.jar')]
    return [j for j in jars if os.path.exists(j)]


def extract_jars(jars, out):
    os.makedirs(out, exist_ok=True)
    for j in jars:
        with zipfile.ZipFile(j) as z:
            for n in z.namelist():
                if n.endswith('/') or n.upper() == 'META-INF/MANIFEST.MF' or n == 'module-info.class':
                    continue
                z.extract(n, out)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--jetifier-classpath', required=True)
    ap.add_argument('--manifest', default='src/main/AndroidManifest.xml')
    ap.add_argument('--res', default='src/main/res')
    ap.add_argument('--assets', default='src/main/assets')
    ap.add_argument('--target', default='target')
    a = ap.parse_args()
    target = os.path.abspath(a.target)
    manifest = os.path.abspath(a.manifest)

    for tool, hint in (('aapt', 'apt-get install -y aapt'),):
        if not shutil.which(tool):
            sys.exit('aapt not found: ' + hint)
    if not os.path.exists(FRAMEWORK_RES):
        sys.exit(FRAMEWORK_RES + ' not found: apt-get install -y android-framework-res')

    # 1. unpack
    libs = {}  # name -> unpacked dir
    for kind in ('aar', 'aar-test'):
        src = os.path.join(target, kind)
        for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
            if not f.endswith('.aar'):
                continue
            name = f[:-4]
            d = os.path.join(src, name)
            if unpack(os.path.join(src, f), d):
                for prefix, rel, pat, new in RES_FIXES:
                    if name.startswith(prefix + '-'):
                        p = os.path.join(d, 'res', rel)
                        text = open(p, encoding='utf-8').read()
                        fixed = pat.sub(new, text)
                        if fixed == text:
                            sys.exit('resource fix no longer applies: ' + p)
                        open(p, 'w', encoding='utf-8').write(fixed)
                if any(name.startswith(p + '-') for p in JETIFY):
                    cj = os.path.join(d, 'classes.jar')
                    run(['java', '-cp', a.jetifier_classpath, 'tools/Jetify.java', cj, cj + '.jet'],
                        quiet=lambda l: l.startswith('Note: '))
                    os.replace(cj + '.jet', cj)
            libs[name] = (kind, d)

    # 2. aapt
    res_dirs, packages = [], []
    for name, (kind, d) in libs.items():
        if kind != 'aar':
            continue
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            res_dirs.append(res)
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        if pkg and pkg not in packages and any(reads_own_r(j, pkg) for j in jars_of(d)):
            packages.append(pkg)
    app_pkg = manifest_package(manifest)
    extra = [p for p in APP_EXTRA_PACKAGES + ([APP_PACKAGE] if app_pkg != APP_PACKAGE else []) + packages
             if p != app_pkg]
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK_RES]
    if os.path.isdir(a.res):
        cmd += ['-S', os.path.abspath(a.res)]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(a.assets):
        cmd += ['-A', os.path.abspath(a.assets)]
    # library assets are packaged with the app's (e.g. threetenabp's time-zone data)
    cmd += [x for k, d in libs.values() if k == 'aar' and os.path.isdir(os.path.join(d, 'assets'))
            for x in ('-A', os.path.join(d, 'assets'))]
    cmd += ['-J', gen, '-F', os.path.join(target, 'resources.ap_'), '--extra-packages', ':'.join(extra)]
    log('aapt: %d library res dirs, R for %d packages' % (len(res_dirs), len(extra) + 1))
    run(cmd, quiet=lambda l: 'warning' in l or not l.strip())

    # 3. library classes
    for kind, out in (('aar', 'classes'), ('aar-test', 'test-classes')):
        out = os.path.join(target, out)
        stamp = os.path.join(out, '.aar-classes')
        dirs = [d for k, d in libs.values() if k == kind]
        newest = max([os.path.getmtime(os.path.join(d, '.unpacked')) for d in dirs] or [0])
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest:
            continue
        extract_jars([j for d in dirs for j in jars_of(d)], out)
        open(stamp, 'w').close()

    # 4. Robolectric's binary-resources config
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(target, 'resources.ap_'), APP_PACKAGE))
    log('done: %d AARs' % len(libs))


if __name__ == '__main__':
    main()
